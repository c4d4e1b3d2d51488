precision mediump float;
uniform sampler2D uTexture;
uniform vec4 filterColor;
uniform vec4 params[3];
varying vec2 vUv;
varying vec4 vColor;
void main() {
  vec4 t = texture2D(uTexture, vUv);
  float sh = texture2D(uTexture, vUv - params[2].xy).a * params[1].w;
  float a = t.a + sh * (1.0 - t.a);
  vec4 c = vec4(t.rgb * t.a / max(a, 0.001), a);
  c.rgb = mix(c.rgb, filterColor.rgb, filterColor.a);
  gl_FragColor = c * vColor;
}
