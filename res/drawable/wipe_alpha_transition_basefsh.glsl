precision mediump float;
uniform sampler2D textureSamplers[3];
uniform vec4 filterColor;
uniform vec4 params[6];
varying vec2 vUv;
varying vec4 vColor;
vec2 mul22(vec4 m, vec2 v) {
  return vec2(dot(m.xy, v), dot(m.zw, v));
}
void main() {
  float time = params[1].w;
  float blend = max(params[2].x, 0.004);
  vec2 base = vUv + params[2].zw;
  vec4 src = texture2D(textureSamplers[0], vUv);
  vec4 dst = texture2D(textureSamplers[1], mul22(params[5], base) + params[3].xy);
  float m = texture2D(textureSamplers[2], mul22(params[4], base)).r;
  if (params[2].y > 0.5) m = 1.0 - m;
  float a = clamp((time * (1.0 + blend) - m) / blend, 0.0, 1.0);
  vec4 c = mix(src, dst, a);
  c.rgb = mix(c.rgb, filterColor.rgb, filterColor.a);
  gl_FragColor = c * vColor;
}
