/*
 * Plain record for one gift download: its server url and giftId, where its file is stored, and an
 * int status. DbUtil reads and writes it through GiftEntityDao. Equality is defined by url and
 * giftId alone.
 */
package com.cyrolia.show.ui.db;

public class GiftEntity {
    private Long id;
    private String url;
    private String giftId;
    private String filePath;
    private String fileName;
    /**
     * DbUtil compares this with Status.STATUS_FINISH. An instance made with the no-arg constructor
     * starts at 0.
     */
    private int status;

    public GiftEntity(Long id, String url, String giftId, String filePath, String fileName, int status) {
        this.id = id;
        this.url = url;
        this.giftId = giftId;
        this.filePath = filePath;
        this.fileName = fileName;
        this.status = status;
    }

    public GiftEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }


    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Only url and giftId take part, and hashCode uses the same two fields, so the two stay
     * consistent. Both must be non-null before comparing or hashing, because their methods are
     * called directly.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GiftEntity that = (GiftEntity) o;
        return getUrl().equals(that.getUrl()) && getGiftId().equals(that.getGiftId());
    }

    @Override
    public int hashCode() {
        int result = getUrl().hashCode();
        result = 31 * result + getGiftId().hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "GiftEntity{" +
                "id=" + id +
                ", url='" + url + '\'' +
                ", giftId='" + giftId + '\'' +
                ", filePath='" + filePath + '\'' +
                ", fileName='" + fileName + '\'' +
                ", status=" + status +
                '}';
    }
}
