package cri.sample;

/**
 * 再生ストリームオブジェクトを構成するための構造体
 */
public class MwsfdFrmObj {
}
