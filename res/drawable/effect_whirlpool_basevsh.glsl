uniform mat4 uPMat;
uniform mat4 uVMat;
uniform mat4 uMMat;
attribute vec4 aPos;
attribute vec2 aUv;
attribute vec4 aColor;
varying vec2 vUv;
varying vec4 vColor;
void main() {
  vUv = aUv;
  vColor = aColor;
  gl_Position = uPMat * uVMat * uMMat * aPos;
}
