precision mediump float;
uniform sampler2D uTexture;
uniform vec4 filterColor;
uniform vec4 params[3];
varying vec2 vUv;
varying vec4 vColor;
void main() {
  float angle = params[1].w;
  float radius = max(params[2].x, 0.0001);
  vec2 center = params[2].yz;
  vec2 d = vUv - center;
  float f = max(1.0 - length(d) / radius, 0.0);
  float r = angle * f * f;
  float s = sin(r);
  float k = cos(r);
  vec2 uv = center + vec2(d.x * k - d.y * s, d.x * s + d.y * k);
  vec4 c = texture2D(uTexture, uv);
  c.rgb = mix(c.rgb, filterColor.rgb, filterColor.a);
  gl_FragColor = c * vColor;
}
