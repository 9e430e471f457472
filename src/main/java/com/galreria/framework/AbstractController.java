/*
 * Lets subclasses claim message ids from the shared MessageDispatcher.
 */
package com.galreria.framework;

public abstract class AbstractController extends BaseController {
    protected void registerMessage(int what) {
        addRequest(what);
    }
}
