precision mediump float;
uniform sampler2D uTexture;
uniform vec4 filterColor;
varying vec2 vUv;
varying vec4 vColor;
void main() {
  vec4 c = texture2D(uTexture, vUv);
  c.rgb = mix(c.rgb, filterColor.rgb, filterColor.a);
  gl_FragColor = c * vColor;
}
