/*
 * Holds three int IDs for plural string resources, which a caller resolves with a count through
 * Resources.getQuantityString.
 */
package com.hw.okm;

public final class R$plurals {
  public static final int exo_controls_fastforward_by_amount_description = 0x7f100000;

  public static final int exo_controls_rewind_by_amount_description = 0x7f100001;

  public static final int mtrl_badge_content_description = 0x7f100002;

  private R$plurals() {
  }
}
