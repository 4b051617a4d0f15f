package com.solroro.vuse.domain.data;

import java.util.List;
import java.util.Set;

/**
 * Defines the interface by which the application can store and compute on puff data
 */
public interface PuffDataRepository {

    /**
     * Adds puff data for storage in the repository.
     */
    void addPuffData(PuffData puffData);

    /**
     * Returns all known mac addresses
     */
    Set<String> getMacAddresses();

    /**
     * Retrieves all stored puff data of a device in a certain time range
     */
    List<PuffData> getPuffData(long from, long to, String mac);

}
