package com.obvovex.create.design.logo.maker.ai_module.ai_roomDb;

import Q1.H;

/**
 * Abstract base with no members of its own; everything it offers comes from H.
 */
public abstract class DatabaseBaseClass extends H {
}
