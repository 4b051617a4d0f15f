/*
 * Dagger module object that keeps the screen instance it was built for.
 */
package com.solroro.vuse.ui.screens.faq;

public class QuickTip$Module {
  final com.solroro.vuse.ui.screens.faq.QuickTip screen;

  public QuickTip$Module(QuickTip screen) {
    this.screen = screen;
  }
}
