package com.zennovik.utils.animator;

/**
 * Which way a flip turns.
 */
public enum Direction {
    RIGHT
}
