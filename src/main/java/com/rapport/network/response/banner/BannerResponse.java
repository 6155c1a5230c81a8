/*
 * Retrofit's default Gson converter fills this class by field name, so
 * {"payload":{"banners":[{"bannerId":12}]}} yields one banner with id 12. If the JSON has no
 * payload, getPayload returns null, and ContentActivity checks for that.
 */
package com.rapport.network.response.banner;

import java.util.List;

public class BannerResponse {
    private Payload payload;

    public Payload getPayload() {
        return payload;
    }

    public static class Payload {
        private List<Banner> banners;

        public List<Banner> getBanners() {
            return banners;
        }

        public static class Banner {
            private long bannerId;

            public long getBannerId() {
                return bannerId;
            }

            public void setBannerId(long bannerId) {
                this.bannerId = bannerId;
            }
        }
    }
}
