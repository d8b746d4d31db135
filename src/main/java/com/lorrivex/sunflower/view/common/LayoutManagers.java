package com.lorrivex.sunflower.view.common;

import com.lornelio.malt.biz.utils.LayoutManagers2;

/**
 * The same LayoutManager factories as LayoutManagers2 (linear, grid, staggeredGrid).
 */
public class LayoutManagers extends LayoutManagers2 {
}
