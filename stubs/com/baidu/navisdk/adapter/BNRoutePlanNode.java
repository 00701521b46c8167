// Stand-in for the Baidu navigation SDK (not served): a navigation route node; no route is planned here, so it keeps nothing.
package com.baidu.navisdk.adapter;

public class BNRoutePlanNode {

    BNRoutePlanNode() {
    }

    public static class Builder {

        public Builder latitude(double latitude) {
            return this;
        }

        public Builder longitude(double longitude) {
            return this;
        }

        public Builder name(String name) {
            return this;
        }

        public Builder description(String description) {
            return this;
        }

        public BNRoutePlanNode build() {
            return new BNRoutePlanNode();
        }
    }
}
