/*
 * Dagger module object that keeps the screen instance it was built for.
 */
package com.solroro.vuse.ui.screens.faq;

public class PrivacyPolicy$Module {
  final com.solroro.vuse.ui.screens.faq.PrivacyPolicy screen;

  public PrivacyPolicy$Module(PrivacyPolicy screen) {
    this.screen = screen;
  }
}
