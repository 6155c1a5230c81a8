/*
 * Single-method callback through which finished work reports completion.
 */
package com.galtaza.teamonetransformers.util;

public interface TaskCompleted {
    void isTaskCompleted(boolean completed);
}
