/*
 * Shared base for repositories: it supplies the session user id and a path that subclasses
 * override.
 */
package com.app.sugarcosmetics.repository;

import com.app.sugarcosmetics.controller.SessionController;

public abstract class BaseRepository<Request, Response> {

    protected String getUserId() {
        var user = SessionController.Accessor.getUser();
        // When a user exists, the id is read through a separate getUserId call and converted with
        // String.valueOf.
        if (user != null) return String.valueOf(SessionController.Accessor.getUserId());
        return null;
    }

    public String getPath() {
        return null;
    }
}
