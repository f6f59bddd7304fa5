#version 100
precision mediump float;

// One pass of a separable 9-tap Gaussian along blurDir, (1, 0) or (0, 1).
uniform sampler2D tex;
uniform vec2 blurDir;

varying vec2 uv;

// The blur frames are 128 px square (AppConfig.getMaxImageSize).
const float STEP = 1.0 / 128.0;

void main() {
    vec2 d1 = blurDir * (1.3846 * STEP);
    vec2 d2 = blurDir * (3.2308 * STEP);
    vec4 s = texture2D(tex, uv) * 0.2270;
    s += (texture2D(tex, uv + d1) + texture2D(tex, uv - d1)) * 0.3162;
    s += (texture2D(tex, uv + d2) + texture2D(tex, uv - d2)) * 0.0703;
    gl_FragColor = s;
}
