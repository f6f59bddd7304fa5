#version 100
// Shared by the effect programs. quadPos is the quad position in [0, 1] before
// vertTransformMatrix, the space the touch point is given in.
attribute vec3 vPosition;
attribute vec2 vTexCoord;

uniform mat4 vertTransformMatrix;
uniform mat4 texTransformMatrix;

varying vec2 texCoord;
varying vec2 quadPos;

void main() {
    gl_Position = vertTransformMatrix * vec4(vPosition, 1.0);
    texCoord = (texTransformMatrix * vec4(vTexCoord, 0.0, 1.0)).xy;
    quadPos = vPosition.xy * 0.5 + 0.5;
}
