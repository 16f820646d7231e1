package com.google.a.c;

import java.io.IOException;

public final class g extends IOException {

  private static final long a = 1L;

  /**
   * Constructs a new instance having an attached message.
   * 
   * @param message descriptive error message
   */
  public g(String message) {
    super(message);
  }

  /**
   * Constructs a new instance having an attached message and cause.
   * 
   * @param message descriptive error message
   * @param cause cause of this exception
   */
  public g(String message, Throwable cause) {
    super(message);
    // initCause may be called only once per Throwable, so calling it again on this instance throws
    // IllegalStateException.
    initCause(cause);
  }

  /**
   * Constructs a new instance having an attached cause.
   * 
   * @param cause cause of this exception
   */
  public g(Throwable cause) {
    // The message is left null here; only the cause is set.
    initCause(cause);
  }

}
