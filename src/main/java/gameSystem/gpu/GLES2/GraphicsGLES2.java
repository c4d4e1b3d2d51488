/*
 * GLES2 rendering backend that extends Graphics. Create goes through Create_2, which returns null,
 * and the constructor is private, so no instance can be obtained through these factories. Render
 * width and height are the only state that round-trips through a setter and a getter. The
 * remaining scene, stream, state and shader calls return false, null or 0, or do nothing. The
 * nested pack classes pair a count with a single attribute, uniform or program entry.
 */
package gameSystem.gpu.GLES2;

import android.graphics.Matrix;

import gameSystem.gpu.Color;
import gameSystem.gpu.Graphics;
import gameSystem.gpu.Point2D;
import gameSystem.gpu.Texture;

public class GraphicsGLES2 extends Graphics {
    /**
     * Widens Create_2's result to Graphics; the result is null, so callers must handle null.
     */
    public static Graphics Create() {

        return Create_2();
    }

    public static GraphicsGLES2 Create_2()
    {

        return null;
    }

    public boolean Destroy() {

        return false;
    }

    /**
     * The four matrices are never assigned and stay null; GetFinalMatrix returns null rather than
     * m_fFinalMatrix.
     */
    private Matrix m_fFinalMatrix; 
    private Matrix m_fWorldMatrix;
    private Matrix m_fViewMatrix;
    private Matrix m_fScreenMatrix;

    private int m_nRenderType;

    private int m_nRenderWidth;

    private int m_nRenderHeight;

    public boolean Init() {

        return false;
    }


    public boolean Clear()     {
        return false;
    }

    public boolean Present()     {
        return false;
    }

    public void SetVertexXYZ(float x , float y , float z)          {
    }
    public void SetVertexXYZW(float x , float y , float z, float w) {
    }
    public void SetColor(float r, float g, float b, float a)     {
    }

    public void SetColor(int c)    {
    }
    public void SetTexCoord(float u , float v) {
    }
    public void SetTexCoord2(float u0 , float v0,float u1 , float v1) {
    }
    public void SetPointScale(float fScale){
    }

    public boolean BeginScene () {
        return false;
    }

    public boolean EndScene ()   {
        return false;
    }


    public boolean Flip() {

        return false;
    }


    public void BeginStream(int eType, VertexDeclaration pVD, int nMaxCnt) {

    }

    public void EndStream() {

    }
    public void EndStream(boolean bContinue) {

    }

    public void SetTexture( int nStage, Texture pTti ) {

    }

    public void SetTextureImage( int nStage, TextureImage pTI ){

    }

    void DebugFVFStream(){

    }


    public void SetAlphaBlendEnable(){
    }

    public void SetAlphaBlendDisable() {
    }

    public void SetAlphaBlend(int eBlend){
    }

    public void SetTextureWrap( int nStage, int eWrapS, int eWrapT, int eWrapW) {
    }

    public void SetTextureFilter( int nStage, int nFilter) {
    }

    public void EnableZ(boolean bEnable){
    }
    public void EnableZ(boolean bEnable, boolean bWrite) {
    }

    public void EnableShader(boolean bEnable) {

    }
    public boolean IsEnableShader() {
        return false;
    }

    public void SetVertexShader(int nNo) {

    }
    public void SetFragmentShader(int nNo) {

    }
    public void SetWorldMatrix(Matrix rMat) {

    }
    public void SetViewMatrix(Matrix rMat) {

    }
    public void SetProjectionMatrix(Matrix rMat) {

    }
    public Matrix GetFinalMatrix() {
        return null;
    }

    /**
     * Returns 0, which equals TYPE_GL_METHOD, whatever SetRenderType was given; m_nRenderType is
     * not read.
     */
    public int GetRenderType()          { return 0;   }
    public void SetRenderType(int newType) { };

    /**
     * Stores both sizes without checks; the getters return 0 until this is called.
     */
    public void SetRenderSize(int newWidth, int newHeight) {
        m_nRenderWidth = newWidth;
        m_nRenderHeight = newHeight;
    }
    public int GetRenderWidth() {
        return m_nRenderWidth;
    }
    public int GetRenderHeight() {
        return m_nRenderHeight;
    }


    public void SetDefaultShader() {
    }

    /**
     * Despite the names count and list, list holds one entry, not an array.
     */
    static public class SDefaultShaderAttribPack {
        public int count;
        public SDefaultShaderAttrib list;
    }

    static public class SDefaultShaderAttrib {
        public int index;
        /**
         * Boxed Byte elements, so single entries can be null.
         */
        public Byte[] name;
    }

    static public class SDefaultProgramPack {
        public int count;
        public SDefaultProgram list;
    }

    static public class SDefaultProgram {
        public int program;
        public int[] uniforms;
    }

    static public class SDefaultShaderUniformPack {
        public int count;
        public SDefaultShaderUniform list;
    }

    static public class SDefaultShaderUniform {
        public int index;
        public Byte[] name;
    }

    public void GLCreateDefaultProgram()
    {
    }

    public void GLDeleteDefaultProgram()
    {
    }

    public void UseBasicProgram()
    {
    }

    public boolean ReadyBasicProgram()
    {
        return false;
    }

    public void SetClearColor( float r, float g, float b, float a ) {
    }

    public void SetClearColor( Color pClearColor ) {
    }


    public void SetClearColorRGB( float r, float g, float b ) {
    }

    public void SetClearColorAlpha( float a ) {
    }

    public Color GetClearColor() {

        return null;
    }

    public void SetClipPlane( final Point2D rLU, final Point2D rRD){
    }


    public void EnablePointSprite(){
    }
    public void DisablePointSprite(){
    }
    public void EnablePointSpriteScaling(){
    }
    public void DisablePointSpriteScaling(float fScale){
    }
    public void finalize(){
    }

    private GraphicsGLES2() {
    }

    private void ShiftStream() {

    }

    private void convPrimType(int type, int nb_vertices, int prim, int nb_prim) {

    }

    private void GLBindAttribPack(int program, SDefaultShaderAttribPack attrib_pack) {

    }

    private void GLBindUniformPack(SDefaultProgram default_program, SDefaultShaderUniformPack uniform_pack) {

    }

    public static final int TYPE_GL_METHOD = 0;

    private int m_nDefaultProgram;

    /**
     * Four uniform slots that start at 0.
     */
    private int[] m_nDefaultUniforms = new int[4];

}
