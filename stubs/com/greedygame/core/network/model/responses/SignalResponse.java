package com.greedygame.core.network.model.responses;

/** Stand-in for the GreedyGame ads SDK's answer to a signal; nothing reads it here. */
public class SignalResponse {
}
