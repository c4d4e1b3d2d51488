precision mediump float;
uniform sampler2D uTexture;
uniform vec4 filterColor;
uniform vec4 params[4];
varying vec2 vUv;
varying vec4 vColor;
void main() {
  float level = params[1].w;
  float loopFrame = max(params[2].x, 1.0);
  float upper = params[2].y;
  float lower = params[2].z;
  float center = params[2].w;
  float timer = params[3].w;
  float y = vUv.y * 512.0;
  float amp = y < center
    ? mix(params[3].x, params[3].z, clamp((y - upper) / max(center - upper, 1.0), 0.0, 1.0))
    : mix(params[3].z, params[3].y, clamp((y - center) / max(lower - center, 1.0), 0.0, 1.0));
  float shift = sin((y + timer) / loopFrame * 6.2832) * amp * level / 512.0;
  vec4 c = texture2D(uTexture, vec2(vUv.x + shift, vUv.y));
  c.rgb = mix(c.rgb, filterColor.rgb, filterColor.a);
  gl_FragColor = c * vColor;
}
