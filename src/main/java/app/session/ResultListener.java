package app.session;

/**
 * A round that works on a pair of byte arrays: the message and the buffer or key it is mixed with.
 */
public interface ResultListener {
  void e(byte[] input, byte[] output);
}
