package cri.sample;

/*
 * MOVIE状態
 */
public class MovieState {
}
