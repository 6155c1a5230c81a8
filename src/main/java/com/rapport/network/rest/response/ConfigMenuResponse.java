/*
 * JSON shape for the menu call: the payload is a top-level list of entries, each with just the
 * name that the menu adapter shows.
 */
package com.rapport.network.rest.response;

import java.util.List;

public class ConfigMenuResponse {
    private List<Payload> payload;

    public List<Payload> getPayload() {
        return payload;
    }

    public static class Payload {
        private String menuName;

        public String getMenuName() {
            return menuName;
        }
    }
}
