/*
 * Builds a paged search request from JSON-mapped fields: an API token, identifiers, names, region
 * ids, a booth number and free text, plus page and limit. All values are set at once through the
 * constructor. Its argument order must match the parameter list exactly, because most parameters
 * are Strings and a swap would compile silently. Getters read each field back afterwards.
 */
package com.valberia.dao.getpic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetPicRequest {

    @SerializedName("api_token")
    private String apiToken;
    @SerializedName("epic")
    private String epic;
    @SerializedName("limit")
    private int limit;
    @Expose
    private String mobile;
    @Expose
    private String name;
    @Expose
    private int page;
    @Expose
    private String rname;
    @SerializedName("state_id")
    private String stateId;
    @SerializedName("boothno")
    private String boothno;
    @SerializedName("district_id")
    private String districtId;

    /**
     * Every field is assigned here, so a null or 0 passed in is stored as given. Gson omits null
     * values by default, so a null stateId is left out of the JSON, while the int page and limit
     * are always written.
     */
    public GetPicRequest(String apiToken, String epic, int limit, String mobile, String name, int page, String rname, String stateId, String boothno, String districtId, String mlaAssemblyId, String mpConstituencyId, String search) {
        this.apiToken = apiToken;
        this.epic = epic;
        this.limit = limit;
        this.mobile = mobile;
        this.name = name;
        this.page = page;
        this.rname = rname;
        this.stateId = stateId;
        this.boothno = boothno;
        this.districtId = districtId;
        this.mlaAssemblyId = mlaAssemblyId;
        this.mpConstituencyId = mpConstituencyId;
        this.search = search;
    }

    /**
     * Declared after the constructor but still initialized by it. Field order in the source does
     * not change the serialization keys.
     */
    @SerializedName("mla_assembly_id")
    private String mlaAssemblyId;
    @SerializedName("mp_constituency_id")
    private String mpConstituencyId;
    @SerializedName("search")
    private String search;

    public String getApiToken() {
        return apiToken;
    }

    public void setApiToken(String apiToken) {
        this.apiToken = apiToken;
    }

    public String getEpic() {
        return epic;
    }

    public void setEpic(String epic) {
        this.epic = epic;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getRname() {
        return rname;
    }

    public void setRname(String rname) {
        this.rname = rname;
    }

    public String getStateId() {
        return stateId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public String getBoothno() {
        return boothno;
    }

    public void setBoothno(String boothno) {
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getMlaAssemblyId() {
        return mlaAssemblyId;
    }

    public void setMlaAssemblyId(String mlaAssemblyId) {
        this.mlaAssemblyId = mlaAssemblyId;
    }

    public String getMpConstituencyId() {
        return mpConstituencyId;
    }

    public void setMpConstituencyId(String mpConstituencyId) {
        this.mpConstituencyId = mpConstituencyId;
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
    }

}
