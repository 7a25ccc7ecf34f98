/*
 * Holds ten int IDs for compiled XML resources, all under the upper half 0x7f15, with the lower
 * half numbered 0x0000 to 0x0009 in name order.
 */
package com.hw.okm;

public final class R$xml {
  public static final int file_paths = 0x7f150000;

  public static final int gdt_file_path = 0x7f150001;

  public static final int network_security_config = 0x7f150002;

  public static final int sg_apk_path = 0x7f150003;

  public static final int sigmob_provider_paths = 0x7f150004;

  /**
   * The five standalone_badge fields take consecutive values 0x0005 through 0x0009 because their
   * names sort together.
   */
  public static final int standalone_badge = 0x7f150005;

  public static final int standalone_badge_gravity_bottom_end = 0x7f150006;

  public static final int standalone_badge_gravity_bottom_start = 0x7f150007;

  public static final int standalone_badge_gravity_top_start = 0x7f150008;

  public static final int standalone_badge_offset = 0x7f150009;

  private R$xml() {
  }
}
