/*
 * Dagger module object that keeps the troubleshooting screen instance it was built for.
 */
package com.solroro.vuse.ui.screens.faq;

public class TroubleShooting$Module {
  final com.solroro.vuse.ui.screens.faq.TroubleShooting screen;

  public TroubleShooting$Module(TroubleShooting screen) {
    this.screen = screen;
  }
}
