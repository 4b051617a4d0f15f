package com.solroro.vuse.ui.screens.maincontent;

/**
 * Declares no provider methods; the levels page and its power card inject from it.
 */
public class Levels$Module {
}
