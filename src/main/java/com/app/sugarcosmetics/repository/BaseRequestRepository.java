/*
 * Adds no behaviour; it only bounds the type parameters so that requests are SugarRequest and
 * responses are SugarResponse.
 */
package com.app.sugarcosmetics.repository;

import com.app.sugarcosmetics.sugar_customs.SugarRequest;
import com.app.sugarcosmetics.sugar_customs.SugarResponse;

public abstract class BaseRequestRepository<Request extends SugarRequest, Response extends SugarResponse>
        extends BaseRepository<Request, Response> {
}
