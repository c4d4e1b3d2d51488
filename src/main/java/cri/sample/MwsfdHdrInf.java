/*
 * Holds one public boolean, num_audio_ch, and no methods.
 */
package cri.sample;

public class MwsfdHdrInf{
/**
 * audioチャネル数
 */
  public boolean num_audio_ch;
}
