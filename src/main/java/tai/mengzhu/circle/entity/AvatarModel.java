/*
 * Holds one avatar image address, with url starting empty rather than null.
 */
package tai.mengzhu.circle.entity;

public final class AvatarModel {
    private String url = "";

    public final String getUrl() {
        return this.url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }
}
