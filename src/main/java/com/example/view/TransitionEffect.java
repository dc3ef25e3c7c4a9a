/*
 * Page-turn effects for a pager; ZoomIn is the only one defined.
 */
package com.example.view;

/**
 * JazzyViewPager的翻页效果
 */
public enum TransitionEffect {
	ZoomIn
}
