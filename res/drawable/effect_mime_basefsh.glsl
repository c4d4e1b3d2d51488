precision mediump float;
uniform sampler2D uTexture;
uniform vec4 filterColor;
uniform vec4 params[3];
varying vec2 vUv;
varying vec4 vColor;
void main() {
  float width = params[1].w;
  float speed = params[2].x;
  float divide = floor(params[2].y);
  vec2 size = max(params[2].zw, vec2(1.0));
  vec2 uv = vUv;
  uv.x += sin(uv.y * size.y * 0.1 + speed) * width / size.x;
  vec4 c = texture2D(uTexture, uv);
  if (divide >= 1.0) c.rgb = floor(c.rgb * divide + 0.5) / divide;
  c.rgb = mix(c.rgb, filterColor.rgb, filterColor.a);
  gl_FragColor = c * vColor;
}
