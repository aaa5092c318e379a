package com.lordemex.domain.useCases.scene.vera;

/**
 * Unchecked, with no message or cause; only its type carries meaning.
 */
public class GetMqttSceneUseCase$NullSceneException extends RuntimeException {}
