package com.lordemex.data.ezlo.hub.nma.models.request.pojo

/**
 * A request the connection sends before any other may go out: relay and local login,
 * register/unregister, timezone.
 */
interface IBlockingRequestBody : IRequestBody
