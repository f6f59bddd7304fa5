#version 100
attribute vec3 vert;
attribute vec2 texCoord;

varying vec2 uv;

void main() {
    gl_Position = vec4(vert, 1.0);
    uv = texCoord;
}
