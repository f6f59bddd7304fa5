#version 100
precision mediump float;

uniform sampler2D texture;
uniform sampler2D blurredTexture;
uniform sampler2D texGrad;
uniform float width;
uniform float height;
uniform float strength;
uniform float vignStrength;
uniform float blurStrength;
uniform vec2 touch;
uniform float touchR;
uniform vec2 aspect;
uniform float number;
uniform sampler2D lutTexture;
uniform float lutSize;

varying vec2 texCoord;
varying vec2 quadPos;

// Row 'row' of texGrad (width x height texels) at x in [0, 1].
vec3 grad(float row, float x) {
    return texture2D(texGrad, vec2((x * (width - 1.0) + 0.5) / width, (row + 0.5) / height)).rgb;
}

void main() {
    vec3 c = texture2D(texture, texCoord).rgb;
    // Blur outside the circle of radius touchR around touch.
    float d = length((quadPos - touch) * aspect);
    c = mix(c, texture2D(blurredTexture, texCoord).rgb, blurStrength * smoothstep(touchR * 0.7, touchR, d));
    float lum = dot(c, vec3(0.299, 0.587, 0.114));
    // Glow: per-channel tone curves from row 'number' of lutTexture (lutSize x lutSize),
    // plus highlights tinted by gradient 'number'.
    float row = (number + 0.5) / lutSize;
    vec3 x = (c * (lutSize - 1.0) + 0.5) / lutSize;
    vec3 g = vec3(texture2D(lutTexture, vec2(x.r, row)).r,
                  texture2D(lutTexture, vec2(x.g, row)).g,
                  texture2D(lutTexture, vec2(x.b, row)).b);
    g = mix(g, grad(number, lum), 0.25 * lum * lum);
    c = mix(c, clamp(g, 0.0, 1.0), strength);
    // Vignette: darken towards the corners.
    c *= 1.0 - vignStrength * smoothstep(0.3, 0.75, length(quadPos - 0.5));
    gl_FragColor = vec4(c, 1.0);
}
