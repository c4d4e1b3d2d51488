precision mediump float;
uniform sampler2D uTexture;
uniform vec4 filterColor;
uniform vec4 params[3];
varying vec2 vUv;
varying vec4 vColor;
void main() {
  vec2 block = max(params[2].xy, vec2(1.0 / 4096.0));
  vec2 uv = (floor(vUv / block) + 0.5) * block;
  vec4 c = texture2D(uTexture, uv);
  c.rgb = mix(c.rgb, filterColor.rgb, filterColor.a);
  gl_FragColor = c * vColor;
}
