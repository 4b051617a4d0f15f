package com.solroro.vuse.ui.views.maincontent;

/**
 * Each constant carries the view id of one card, and the ids must stay distinct.
 */
public enum LevelsView$Card
{
  BATTERY(2131493082),
  CARTRIDGE(2131493083),
  POWER_LEVEL(2131493084);

  public final int id;

  private LevelsView$Card(int id)
  {
    this.id = id;
  }

  /**
   * Unlike valueOf(String), an unknown id returns null instead of throwing.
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
