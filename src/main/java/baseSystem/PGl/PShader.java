/*
 * Holds GLSL ES 2.0 source for six vertex/fragment shader pairs. For each slot it also holds the
 * attribute and uniform locations of the program linked from that pair. The constructor fills the
 * source arrays, and getShaderString hands out one source by slot and stage. Once the caller has
 * made a program from a pair, it passes the program id to setShaderHandle, which looks up every
 * location the draw code may set. A slot index means the same program across all public arrays, so
 * slot n of every handle array belongs to mProgram[n]. Each vertex shader places a vertex at uPMat
 * * uVMat * uMMat * aPos, applying one matrix at a time.
 */
package baseSystem.PGl;

import android.opengl.GLES20;

import baseSystem.util.PUtil;

public class PShader{

  private static final String LOG_TAG = PShader.class.getSimpleName();
  /**
   * Length of every per-slot array, so valid slots are 0 to 9. A larger or negative slot throws
   * ArrayIndexOutOfBoundsException, and slots 6 to 9 never receive source.
   */
  private static final int SHADER_MAX = 10;

  /**
   * These slot numbers match the indices at which generateShaerString stores each pair; for
   * example, SHADERTYPE_BUMP is 5, the pair that lights with a normal map.
   */
  public static final int SHADERTYPE_MINIMUM     = 0;
  public static final int SHADERTYPE_TEXTURE     = 1;
  public static final int SHADERTYPE_COLORPOLY   = 2;
  public static final int SHADERTYPE_428Default  = 3;
  public static final int SHADERTYPE_LIGHT       = 4;
  public static final int SHADERTYPE_BUMP        = 5;

  /**
   * Program id per slot, as passed to setShaderHandle. The arrays below hold locations queried
   * from that program; GL reports -1 for a name the linked program does not actively use, and that
   * value is stored unchanged.
   */
  public int[] mProgram                     = new int[SHADER_MAX];
  public int[] muEyePosHandle               = new int[SHADER_MAX];
  public int[] muMVPMatHandle               = new int[SHADER_MAX];
  public int[] maPosHandle                  = new int[SHADER_MAX];
  public int[] maUvHandle                   = new int[SHADER_MAX];
  public int[] maUvaHandle                  = new int[SHADER_MAX];
  public int[] maColorHandle                = new int[SHADER_MAX];
  public int[] maTangentHandle              = new int[SHADER_MAX];
  public int[] maBiNormalHandle             = new int[SHADER_MAX];
  public int[] maNormalHandle               = new int[SHADER_MAX];
  public int[] muVMatHandle                 = new int[SHADER_MAX];
  public int[] muInvVMatHandle              = new int[SHADER_MAX];
  public int[] muMMatHandle                 = new int[SHADER_MAX];
  public int[] muInvMMatHandle              = new int[SHADER_MAX];
  public int[] muPMatHandle                 = new int[SHADER_MAX];
  public int[] muTexType                    = new int[SHADER_MAX];
  public int[] muLightPosHandle             = new int[SHADER_MAX];
  public int[] muLightVecHandle             = new int[SHADER_MAX];
  public int[] muLightMatrialHandle         = new int[SHADER_MAX];
  public int[] PrimitveMatrial              = new int[SHADER_MAX];
  public int[] muTexMainHandle              = new int[SHADER_MAX];
  public int[] muTexHeightHandle            = new int[SHADER_MAX];
  public int[] muTexNormalHandle            = new int[SHADER_MAX];
  public int[] muEyeVecHandle               = new int[SHADER_MAX];

  /**
   * Count returned by getShaderNum. generateShaerString sets it to 4, so callers that loop up to
   * it reach only slots 0 to 3.
   */
  private int RegNum;

  /**
   * Shader sources indexed by slot, written by generateShaerString; entries 6 to 9 stay null.
   */
  private String[] VertexShader;
  private String[] FragmentShader;

  public PShader() {

    // Built here so the sources exist before the first getShaderString call.
    generateShaerString();

  }

  /*----------------------------------------
  ------------------------------------------
  public methods
  ------------------------------------------
  ------------------------------------------*/
  public String getShaderString(int shadernum,int type) {
    // Type 0 selects the vertex stage and 1 the fragment stage. Any other type returns null, and
    // so does a slot from 6 to 9, whose source is never written.
    if(type == 0){
      return (VertexShader[shadernum]);
    }else if(type == 1){
      return (FragmentShader[shadernum]);
    }
    return(null);
  }

  /**
   * Records handle as the program of slot shadernum, then queries every attribute and uniform name
   * used by any of the six pairs, so one routine serves all slots. Names a program lacks come back
   * as -1 instead of failing. After each query, render.throwGlError is called with a label for
   * that query. Returns true whenever it reaches its end.
   */
  public boolean setShaderHandle(PRenderer render,int shadernum, int handle) {

    // Stored first because every query below reads the program id back from this array.
    mProgram[shadernum] = handle;

    // aUv feeds slots 4 and 5, aUvc (u, v and a third value) slots 1 and 3, aColor slots 0 to 4,
    // aNormal slots 4 and 5, and aTangent and aBinormal slot 5.
    maPosHandle[shadernum] = GLES20.glGetAttribLocation(mProgram[shadernum], "aPos");
    render.throwGlError("glGetAttribLocation aPos");

    maUvHandle[shadernum] = GLES20.glGetAttribLocation(mProgram[shadernum], "aUv");
    render.throwGlError("glGetAttribLocation aUv");

    maUvaHandle[shadernum] = GLES20.glGetAttribLocation(mProgram[shadernum], "aUvc");
    render.throwGlError("glGetAttribLocation aUvc");

    maColorHandle[shadernum] = GLES20.glGetAttribLocation(mProgram[shadernum], "aColor");
    render.throwGlError("glGetAttribLocation aColor");

    maNormalHandle[shadernum] = GLES20.glGetAttribLocation(mProgram[shadernum], "aNormal");
    render.throwGlError("glGetAttribLocation aNormal");

    maTangentHandle[shadernum] = GLES20.glGetAttribLocation(mProgram[shadernum], "aTangent");
    render.throwGlError("glGetAttribLocation aNormal");

    maBiNormalHandle[shadernum] = GLES20.glGetAttribLocation(mProgram[shadernum], "aBinormal");
    render.throwGlError("glGetAttribLocation aNormal");

    // None of the six sources declares uMVPMat, so its location resolves to -1 for each of them.
    muMVPMatHandle[shadernum] = GLES20.glGetUniformLocation(mProgram[shadernum], "uMVPMat");
    render.throwGlError("glGetUniformLocation uMVPMat");

    muVMatHandle[shadernum] = GLES20.glGetUniformLocation(mProgram[shadernum], "uVMat");
    render.throwGlError("glGetUniformLocation uVMat");

    muMMatHandle[shadernum] = GLES20.glGetUniformLocation(mProgram[shadernum], "uMMat");
    render.throwGlError("glGetUniformLocation uMMat");

    muPMatHandle[shadernum] = GLES20.glGetUniformLocation(mProgram[shadernum], "uPMat");
    render.throwGlError("glGetUniformLocation uPMat");

    muInvVMatHandle[shadernum] = GLES20.glGetUniformLocation(mProgram[shadernum], "uInvVMat");
    render.throwGlError("glGetUniformLocation uInvVMat");

    muInvMMatHandle[shadernum] = GLES20.glGetUniformLocation(mProgram[shadernum], "uInvMMat");
    render.throwGlError("glGetUniformLocation uInvMMat");

    // uTexType switches the fragment stage of slots 0, 4 and 5 between untextured output (value 0)
    // and textured output (any other value).
    muTexType[shadernum] = GLES20.glGetUniformLocation(mProgram[shadernum], "uTexType");
    render.throwGlError("glGetAttribLocation uTexType");

    muEyePosHandle[shadernum] = GLES20.glGetUniformLocation(mProgram[shadernum], "uEyePos");
    render.throwGlError("glGetAttribLocation uEyePos");

    muLightPosHandle[shadernum] = GLES20.glGetUniformLocation(mProgram[shadernum], "uLightPos");
    render.throwGlError("glGetAttribLocation uLightPos");

    muLightVecHandle[shadernum] = GLES20.glGetUniformLocation(mProgram[shadernum], "uLightVec");
    render.throwGlError("glGetAttribLocation uLightVec");

    muLightMatrialHandle[shadernum] = GLES20.glGetUniformLocation(mProgram[shadernum], "uLightMatrial");
    render.throwGlError("glGetAttribLocation uLightMatrial");

    PrimitveMatrial[shadernum] = GLES20.glGetUniformLocation(mProgram[shadernum], "uPrimitveMatrial");
    render.throwGlError("glGetAttribLocation uPrimitveMatrial");

    // Slot 5 samples uTexture_m for its base colour and uTexture_n for its per-pixel normal.
    muTexMainHandle[shadernum] = GLES20.glGetUniformLocation(mProgram[shadernum], "uTexture_m");
    render.throwGlError("glGetAttribLocation uTexture_m");

    muTexHeightHandle[shadernum] = GLES20.glGetUniformLocation(mProgram[shadernum], "uTexture_h");
    render.throwGlError("glGetAttribLocation uTexture_h");

    muTexNormalHandle[shadernum] = GLES20.glGetUniformLocation(mProgram[shadernum], "uTexture_n");
    render.throwGlError("glGetAttribLocation uTexture_n");

    muEyeVecHandle[shadernum] = GLES20.glGetUniformLocation(mProgram[shadernum], "uEyeVec");
    render.throwGlError("glGetAttribLocation uEyeVec");

    PUtil.PLog_d("PE_Shader", "setOk");
    return(true);
  }

  /**
   * Returns RegNum as last set by generateShaerString, not a count of the slots that hold source.
   */
  public int getShaderNum() {

    return(RegNum);

  }

  /**
   * Builds all six source pairs. Slot 0 takes its UV from aColor.x and aColor.y; its fragment
   * stage outputs vertex colour when uTexType is 0, and otherwise the texture with its alpha
   * scaled by vertex alpha. Slot 1 mixes vertex colour over the texture by vColor.w and takes
   * alpha from texture alpha times aUvc.z. For example, with vColor.w 0.25, texColor.w 0.8 and
   * aUvc.z 0.5, RGB is 25% vertex colour plus 75% texture, and alpha is 0.4. Slot 2 outputs plain
   * vertex colour, and slot 3 multiplies the texture by vertex colour.
   */
  public void generateShaerString() {

    // Slot 4 lights per vertex: it multiplies the normal by uMMat, dots it with uLightVec, floors
    // the result at 0.2 and scales vertex RGB by it, leaving alpha unchanged. A dot of 0.7 scales
    // RGB by 0.7, and a dot of -0.5 scales it by 0.2. Its fragment stage picks vertex colour when
    // uTexType is 0 and the plain texture otherwise. Slot 5 projects the eye vector (uEyePos minus
    // untransformed aPos) and the light (uInvMMat times uLightVec) onto aTangent, aBinormal and
    // aNormal, so both reach the fragment stage in that per-vertex frame.
    VertexShader   = new String[SHADER_MAX];
    // For uTexType 0, slot 5's fragment stage outputs flat grey 0.5. Otherwise it decodes the
    // normal map as 2t - 1, so a texel of 0.5 maps to 0 and 1.0 maps to 1. It then scales the base
    // texture by that normal dotted with vLight, floored at 0.2.
    FragmentShader = new String[SHADER_MAX];

    //shader 0
    VertexShader[0] = 
                   "uniform mat4 uVMat;\t\t\t\t\n" +
                   "uniform mat4 uMMat;\t\t\t\t\n" +
                   "uniform mat4 uPMat;\t\t\t\t\n" +
                   "uniform int  uTexType;\t\t\t\t\n" +
                   "attribute vec4 aPos;\t\t\t\t\n" +
                   "attribute vec4 aColor;\t\t\t\t\n" +
                   "varying   vec4 vColor;\t\t\t\t\n" +
                   "varying   vec2 vUv;\t\t\t\t\n" +
                   "void main() {\t\t\t\t\t\t\n" +
                   "  vColor = aColor;\t\t\t\t\t\n" +
                   "  vUv.x = aColor.x;\t\t\t\t\n" +
                   "  vUv.y = aColor.y;\t\t\t\t\n" +
                   "  gl_Position = uMMat * aPos;\t\n" +
                   "  gl_Position = uVMat * gl_Position;\t\n" +
                   "  gl_Position = uPMat * gl_Position;\t\n" +
                   "}\t\t\t\t\t\t\t\t\t\n";
    //shader 0
    FragmentShader[0] =
                   "precision mediump float;\n" +
                   "uniform int  uTexType;\n" +
                   "uniform sampler2D uTexture;\n" +
                   "varying   vec4 vColor;\n" +
                   "varying   vec2 vUv;\n" +
                   "void main() {\n" +
                   "  if(0 == uTexType){\n" +
                   "    gl_FragColor = vColor;\n" +
                   "  }else{\n" +
                   "    gl_FragColor = texture2D(uTexture, vUv);\n" +
                   "    gl_FragColor[3] *= vColor[3];\n" +
                   "  }\n" +
                   "}\n";
    //shader 1
    VertexShader[1] =
                   "uniform mat4 uVMat;\t\t\t\t\n" +
                   "uniform mat4 uMMat;\t\t\t\t\n" +
                   "uniform mat4 uPMat;\t\t\t\t\n" +
                   "attribute vec4 aPos;\t\t\t\t\n" +
                   "attribute vec3 aUvc;\t\t\t\t\n" +
                   "attribute vec4 aColor;\t\t\t\t\n" +
                   "varying   vec4 vColor;\t\t\t\t\n" +
                   "varying   vec2 vUv;\t\t\t\t\n" +
                   "varying   float vAlpha;\t\t\t\n" +
                   "void main() {\t\t\t\t\t\t\n" +
                   "  vColor = aColor;\t\t\t\t\t\n" +
                   "  vUv.x = aUvc.x;\t\t\t\t\t\n" +
                   "  vUv.y = aUvc.y;\t\t\t\t\t\n" +
                   "  vAlpha = aUvc.z;\t\t\t\t\t\n" +
                   "  gl_Position = uMMat * aPos;\t\n" +
                   "  gl_Position = uVMat * gl_Position;\t\n" +
                   "  gl_Position = uPMat * gl_Position;\t\n" +
                   "}\t\t\t\t\t\t\t\t\t\n";
    //shader 1
    FragmentShader[1] =
                   "precision mediump float;\t\t\t\t\t\t\n" +
                   "uniform sampler2D uTexture;\t\t\t\t\t\n" +
                   "varying   vec4 vColor;\t\t\t\t\t\t\t\n" +
                   "varying   vec2 vUv;\t\t\t\t\t\t\t\n" +
                   "varying   float vAlpha;\t\t\t\t\t\t\n" +
                   "void main() {\t\t\t\t\t\t\t\t\t\n" +
                   "  vec4 texColor = texture2D(uTexture, vUv);\t\n" +
                   "  gl_FragColor = (vColor*vColor.w) + (texColor*(1.0-vColor.w));\t\n" +
                   "  gl_FragColor[3] = texColor.w*vAlpha;\t\t\n" +
                   "}\n";
    //shader 2
    VertexShader[2] =
                   "uniform mat4 uVMat;\t\t\t\t\n" +
                   "uniform mat4 uMMat;\t\t\t\t\n" +
                   "uniform mat4 uPMat;\t\t\t\t\n" +
                   "attribute vec4 aPos;\t\t\t\t\n" +
                   "attribute vec4 aColor;\t\t\t\t\n" +
                   "varying   vec4 vColor;\t\t\t\t\n" +
                   "void main() {\t\t\t\t\t\t\n" +
                   "  vColor = aColor;\t\t\t\t\t\n" +
                   "  gl_Position = uMMat * aPos;\t\n" +
                   "  gl_Position = uVMat * gl_Position;\t\n" +
                   "  gl_Position = uPMat * gl_Position;\t\n" +
                   "}\t\t\t\t\t\t\t\t\t\n";
    //shader 2
    FragmentShader[2] =
                   "precision mediump float;\n" +
                   "varying   vec4 vColor;\n" +
                   "void main() {\n" +
                   "    gl_FragColor = vColor;\n" +
                   "}\n";
    //shader 3
    VertexShader[3] =
                   "uniform mat4 uVMat;\t\t\t\t\n" +
                   "uniform mat4 uMMat;\t\t\t\t\n" +
                   "uniform mat4 uPMat;\t\t\t\t\n" +
                   "attribute vec4 aPos;\t\t\t\t\n" +
                   "attribute vec3 aUvc;\t\t\t\t\n" +
                   "attribute vec4 aColor;\t\t\t\t\n" +
                   "varying   vec4 vColor;\t\t\t\t\n" +
                   "varying   vec2 vUv;\t\t\t\t\n" +
                   "void main() {\t\t\t\t\t\t\n" +
                   "  vColor = aColor;\t\t\t\t\t\n" +
                   "  vUv.x = aUvc.x;\t\t\t\t\t\n" +
                   "  vUv.y = aUvc.y;\t\t\t\t\t\n" +
                   "  gl_Position = uMMat * aPos;\t\n" +
                   "  gl_Position = uVMat * gl_Position;\t\n" +
                   "  gl_Position = uPMat * gl_Position;\t\n" +
                   "}\t\t\t\t\t\t\t\t\t\n";
    //shader 3
    FragmentShader[3] =
                   "precision mediump float;\t\t\t\t\t\t\n" +
                   "uniform sampler2D uTexture;\t\t\t\t\t\n" +
                   "varying   vec4 vColor;\t\t\t\t\t\t\t\n" +
                   "varying   vec2 vUv;\t\t\t\t\t\t\t\n" +
                   "varying   float vAlpha;\t\t\t\t\t\t\n" +
                   "void main() {\t\t\t\t\t\t\t\t\t\n" +
                   "  vec4 texColor = texture2D(uTexture, vUv);\t\n" +
                   "  gl_FragColor = texColor*vColor;\t\t\t\t\n" +
                   "}\n";
    //shader 4   
    VertexShader[4] =
                   "uniform mat4 uVMat;\n" +
                   "uniform mat4 uMMat;\n" +
                   "uniform mat4 uPMat;\n" +
                   "uniform int  uTexType;\n" +
                   "uniform vec4  uLightPos;\n" +
                   "uniform vec4  uLightVec;\n" +
                   "uniform mat4  uLightMatrial;\n" +
                   "uniform mat4  uPrimitveMatrial;\n" +
                   "attribute vec4 aPos;\n" +
                   "attribute vec4 aColor;\n" +
                   "attribute vec4 aNormal;\n" +
                   "attribute vec2 aUv;\n" +
                   "varying   vec4 vNormal;\n" +
                   "varying   vec4 vColor;\n" +
                   "varying   vec2 vUv;\n" +
                   "void main() {\n" +
                   "  float tdot;\n" +
                   "  vUv = aUv;\n" +
                   "  gl_Position = uMMat * aPos;\n" +
                   "  gl_Position = uVMat * gl_Position;\n" +
                   "  gl_Position = uPMat * gl_Position;\n" +
                   "  vNormal = uMMat * aNormal;\t\t\t\t\t\n" +
                   "  tdot = max(0.2, dot(vNormal, uLightVec));\t\t\n" +
                   "  vColor = aColor * vec4(tdot, tdot, tdot, 1.0);\t\n" +
                   "}\n";
    //shader 4
    FragmentShader[4] =
                   "precision mediump float;\n" +
                   "uniform int  uTexType;\n" +
                   "uniform sampler2D uTexture;\n" +
                   "varying   vec4 vColor;\n" +
                   "varying   vec2 vUv;\n" +
                   "void main() {\n" +
                   "  if(0 == uTexType){\n" +
                   "    gl_FragColor = vColor;\n" +
                   "  }else{\n" +
                   "    gl_FragColor = texture2D(uTexture, vUv);\n" +
                   "  };\n" +
                   "}\n";
    //shader 5
    VertexShader[5] =
                   "uniform mat4 uInvMMat;\n" +
                   "uniform mat4 uInvVMat;\n" +
                   "uniform mat4 uVMat;\n" +
                   "uniform mat4 uMMat;\n" +
                   "uniform mat4 uPMat;\n" +
                   "uniform int uTexType;\n" +
                   "uniform vec4 uLightVec;\n" +
                   "uniform vec3 uEyePos;\n" +
                   "attribute vec4 aPos;\n" +
                   "attribute vec4 aNormal;\n" +
                   "attribute vec4 aTangent;\n" +
                   "attribute vec4 aBinormal;\n" +
                   "attribute vec2 aUv;\n" +
                   "varying   vec4 vNormal;\n" +
                   "varying   vec2 vUv;\n" +
                   "varying   vec3 vLight;\n" +
                   "varying   vec3 vEye;\n" +
                   "void main() {\n" +
                   "  vec3 temp1 = vec3(uEyePos);\n" +
                   "  vec3 temp2 = vec3(aPos);\n" +
                   "  vec3 eye = temp1 - temp2;\n" +
                   "  eye = normalize(eye);\n" +
                   "  vUv = aUv;\n" +
                   "  vNormal = aNormal;\n" +
                   "  gl_Position = uMMat * aPos;\n" +
                   "  gl_Position = uVMat * gl_Position;\n" +
                   "  gl_Position = uPMat * gl_Position;\n" +
                   "  vEye.x = dot(eye,vec3(aTangent));\n" +
                   "  vEye.y = dot(eye,vec3(aBinormal));\n" +
                   "  vEye.z = dot(eye,vec3(aNormal));\n" +
                   "  vEye = normalize(vEye);\n" +
                   "  vec4 modelLight = uInvMMat * uLightVec;\n" +
                   "  vLight.x = dot(modelLight,aTangent);\n" +
                   "  vLight.y = dot(modelLight,aBinormal);\n" +
                   "  vLight.z = dot(modelLight,aNormal);\n" +
                   "  vLight = normalize(vLight);\n" +
                   "}\n";
    //shader 5
    FragmentShader[5] =
                   "precision mediump float;\n" +
                   "uniform int  uTexType;\n" +
                   "uniform sampler2D uTexture_m;\n" +
                   "uniform sampler2D uTexture_h;\n" +
                   "uniform sampler2D uTexture_n;\n" +
                   "varying   vec4 vNormal;\n" +
                   "varying   vec2 vUv;\n" +
                   "varying   vec3 vLight;\n" +
                   "varying   vec3 vEye;\n" +
                   "void main() {\n" +
                   "  if(0 == uTexType){\n" +
                   "    gl_FragColor = vec4(0.5, 0.5, 0.5, 1.0);\n" +
                   "  }else{\n" +
                   "    vec4 texNormal = 2.0 * texture2D(uTexture_n, vUv) - 1.0;\n" +
                   "    vec3 hulf = normalize(vLight + vEye);\n" +
                   "    float sp = pow( max( 0.0, dot( vec3(texNormal), hulf ) ), 0.1 ) * 0.1;\n" +
                   "    vec4 baseTex = texture2D(uTexture_m, vUv);\n" +
                   "    gl_FragColor =  baseTex * max( 0.2, dot( vec3(texNormal), vLight ))+0.0;\n" +
                   "  }\n" +
                   "}\n";
    //Regist
    RegNum = 4;

  }

}
