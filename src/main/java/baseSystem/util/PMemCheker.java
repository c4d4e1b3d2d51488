package baseSystem.util;

/**
 * 
 * メモリ確認用クラス
 * 
 */
public class PMemCheker {
}
