package cri.sample;

/**
 * CriManaMvPlayer クリエイト用パラメータ
 */
public class MwsfdCrePrm {
}
