/*
 * Holds four int IDs for raw resources, which Android hands back unparsed, for example as a stream
 * from Resources.openRawResource.
 */
package com.hw.okm;

public final class R$raw {
  public static final int auth_company_write_missive = 0x7f110000;

  public static final int beep = 0x7f110001;

  public static final int children_mode = 0x7f110002;

  public static final int privacy_protocol = 0x7f110003;

  private R$raw() {
  }
}
