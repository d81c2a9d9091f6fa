package app.session;

/**
 * A round of bitwise mixing, called with a pair of byte arrays: the message and the buffer or key it
 * is mixed with. The rounds here leave both arrays unread and mix the fields of a shared state.
 */
public interface MixingRound {
  void transform(byte[] input, byte[] output);
}
