package com.solroro.vuse.ui.screens.faq;

/**
 * Holds the screen instance and declares no provider methods.
 */
public class QuickTip$Module {
  final com.solroro.vuse.ui.screens.faq.QuickTip tip;

  public QuickTip$Module(QuickTip tip) {
    this.tip = tip;
  }
}
