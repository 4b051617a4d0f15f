/*
 * Ties each of the three level cards to the view id of its card in the layout, and valueOf turns a
 * view id back into its card.
 */
package com.solroro.vuse.ui.views.maincontent;

import com.solroro.vuse.R;

public enum LevelsView$Card
{
  BATTERY(R.id.battery_card),
  CARTRIDGE(R.id.cartridge_card),
  POWER_LEVEL(R.id.power_level_card);

  public final int id;

  private LevelsView$Card(int id)
  {
    this.id = id;
  }

  /**
   * Returns null for an id that matches no card, so callers must handle null.
   */
  public static LevelsView$Card valueOf(int id) {
    LevelsView$Card result = null;

    if (BATTERY.id == id)
      result = BATTERY;
    else if (CARTRIDGE.id == id)
      result = CARTRIDGE;
    else if (POWER_LEVEL.id == id) {
      result = POWER_LEVEL;
    }
    return result;
  }
}
