/*
 * Lets a fragment obtain its host's component without knowing the host's concrete class.
 */
package com.cyrabex.essential.di;

/**
 * Implemented by a host activity, so that its fragments can fetch the host's Dagger component.
 */
public interface HasComponent<C> {
    C getComponent();
}
