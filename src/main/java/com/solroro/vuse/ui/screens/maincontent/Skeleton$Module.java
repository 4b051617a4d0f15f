package com.solroro.vuse.ui.screens.maincontent;

/**
 * Declares no provider methods; the tab pages bring their own modules.
 */
public class Skeleton$Module {
}
