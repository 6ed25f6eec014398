package com.greedygame.core.models;

/** Stand-in for the GreedyGame ads SDK's bid request body; nothing reads it here. */
public class BidModel {
}
