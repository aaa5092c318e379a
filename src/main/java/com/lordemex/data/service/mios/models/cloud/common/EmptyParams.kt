package com.lordemex.data.service.mios.models.cloud.common

import com.fasterxml.jackson.annotation.JsonInclude

/**
 * The params of a cloud call that takes none; sent as {}. Jackson writes a class without properties
 * only when the class carries one of its annotations.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
class EmptyParams
