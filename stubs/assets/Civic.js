/*
 * Stand-in for the core SDK script Civic.js (the maker's code, which cannot be had): a small working
 * replacement with only the functions that CivicCoreV8 calls. It keeps a per-device key in the host's
 * storage, signs requests and certificates as HS256 JWTs with it, registers the device and resolves
 * and answers scope requests over the host's httpClient.
 * Host objects: console, civicTimer, storage {getItemWithKey, setItemWithKeyValue, removeItemWithKey},
 * httpClient {request(url, method, headers, queries, body, ttft, onError, onResponse)}.
 */
var Civic = (function () {
    'use strict';

    var VERSION = '1.0.0';
    var SHIPPED_ROOT = 'https://api.sip-service.example/';
    var SERVICES = {UVService: 'sip-mobile-uvm/verify/', MobileService: 'sip-mobile-uvm/mobile/'};
    var NS = 'CivicCore';
    var config = {};

    // --- SHA-256, HMAC-SHA256, hex and base64url over byte arrays ---
    var K = [
        0x428a2f98, 0x71374491, 0xb5c0fbcf, 0xe9b5dba5, 0x3956c25b, 0x59f111f1, 0x923f82a4, 0xab1c5ed5,
        0xd807aa98, 0x12835b01, 0x243185be, 0x550c7dc3, 0x72be5d74, 0x80deb1fe, 0x9bdc06a7, 0xc19bf174,
        0xe49b69c1, 0xefbe4786, 0x0fc19dc6, 0x240ca1cc, 0x2de92c6f, 0x4a7484aa, 0x5cb0a9dc, 0x76f988da,
        0x983e5152, 0xa831c66d, 0xb00327c8, 0xbf597fc7, 0xc6e00bf3, 0xd5a79147, 0x06ca6351, 0x14292967,
        0x27b70a85, 0x2e1b2138, 0x4d2c6dfc, 0x53380d13, 0x650a7354, 0x766a0abb, 0x81c2c92e, 0x92722c85,
        0xa2bfe8a1, 0xa81a664b, 0xc24b8b70, 0xc76c51a3, 0xd192e819, 0xd6990624, 0xf40e3585, 0x106aa070,
        0x19a4c116, 0x1e376c08, 0x2748774c, 0x34b0bcb5, 0x391c0cb3, 0x4ed8aa4a, 0x5b9cca4f, 0x682e6ff3,
        0x748f82ee, 0x78a5636f, 0x84c87814, 0x8cc70208, 0x90befffa, 0xa4506ceb, 0xbef9a3f7, 0xc67178f2];

    function rotr(x, n) {
        return (x >>> n) | (x << (32 - n));
    }

    function sha256(bytes) {
        var H = [0x6a09e667, 0xbb67ae85, 0x3c6ef372, 0xa54ff53a, 0x510e527f, 0x9b05688c, 0x1f83d9ab, 0x5be0cd19];
        var bits = bytes.length * 8;
        var msg = bytes.slice(0);
        msg.push(0x80);
        while (msg.length % 64 !== 56) {
            msg.push(0);
        }
        msg.push(0, 0, 0, 0, (bits >>> 24) & 255, (bits >>> 16) & 255, (bits >>> 8) & 255, bits & 255);
        var W = new Array(64);
        for (var off = 0; off < msg.length; off += 64) {
            var t;
            for (t = 0; t < 16; t++) {
                var p = off + 4 * t;
                W[t] = (msg[p] << 24) | (msg[p + 1] << 16) | (msg[p + 2] << 8) | msg[p + 3];
            }
            for (t = 16; t < 64; t++) {
                var s0 = rotr(W[t - 15], 7) ^ rotr(W[t - 15], 18) ^ (W[t - 15] >>> 3);
                var s1 = rotr(W[t - 2], 17) ^ rotr(W[t - 2], 19) ^ (W[t - 2] >>> 10);
                W[t] = (W[t - 16] + s0 + W[t - 7] + s1) | 0;
            }
            var a = H[0], b = H[1], c = H[2], d = H[3], e = H[4], f = H[5], g = H[6], h = H[7];
            for (t = 0; t < 64; t++) {
                var t1 = (h + (rotr(e, 6) ^ rotr(e, 11) ^ rotr(e, 25)) + ((e & f) ^ (~e & g)) + K[t] + W[t]) | 0;
                var t2 = ((rotr(a, 2) ^ rotr(a, 13) ^ rotr(a, 22)) + ((a & b) ^ (a & c) ^ (b & c))) | 0;
                h = g; g = f; f = e; e = (d + t1) | 0; d = c; c = b; b = a; a = (t1 + t2) | 0;
            }
            H[0] = (H[0] + a) | 0; H[1] = (H[1] + b) | 0; H[2] = (H[2] + c) | 0; H[3] = (H[3] + d) | 0;
            H[4] = (H[4] + e) | 0; H[5] = (H[5] + f) | 0; H[6] = (H[6] + g) | 0; H[7] = (H[7] + h) | 0;
        }
        var out = [];
        for (var i = 0; i < 8; i++) {
            out.push((H[i] >>> 24) & 255, (H[i] >>> 16) & 255, (H[i] >>> 8) & 255, H[i] & 255);
        }
        return out;
    }

    function hmac(key, message) {
        if (key.length > 64) {
            key = sha256(key);
        }
        var inner = [], outer = [];
        for (var i = 0; i < 64; i++) {
            var k = i < key.length ? key[i] : 0;
            inner.push(k ^ 0x36);
            outer.push(k ^ 0x5c);
        }
        return sha256(outer.concat(sha256(inner.concat(message))));
    }

    function utf8(text) {
        var raw = unescape(encodeURIComponent(String(text))), out = [];
        for (var i = 0; i < raw.length; i++) {
            out.push(raw.charCodeAt(i));
        }
        return out;
    }

    function hex(bytes) {
        var s = '';
        for (var i = 0; i < bytes.length; i++) {
            s += (bytes[i] < 16 ? '0' : '') + bytes[i].toString(16);
        }
        return s;
    }

    var B64 = 'ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_';

    function base64url(bytes) {
        var s = '';
        for (var i = 0; i < bytes.length; i += 3) {
            var n = (bytes[i] << 16) | ((bytes[i + 1] || 0) << 8) | (bytes[i + 2] || 0);
            s += B64.charAt(n >>> 18) + B64.charAt((n >>> 12) & 63);
            if (i + 1 < bytes.length) {
                s += B64.charAt((n >>> 6) & 63);
            }
            if (i + 2 < bytes.length) {
                s += B64.charAt(n & 63);
            }
        }
        return s;
    }

    function jwt(claims, key) {
        var input = base64url(utf8(JSON.stringify({alg: 'HS256', typ: 'JWT'}))) + '.' + base64url(utf8(JSON.stringify(claims)));
        return input + '.' + base64url(hmac(utf8(key), utf8(input)));
    }

    // --- device state in the host's storage ---
    function deviceKey() {
        var key = storage.getItemWithKey(NS, 'deviceKey');
        if (key == null) {
            key = config.seed;
            storage.setItemWithKeyValue(NS, 'deviceKey', key);
        }
        return String(key);
    }

    function now() {
        return Math.floor(Date.now() / 1000);
    }

    function serviceBase(name) {
        var path = SERVICES[name];
        if (!path) {
            throw new Error('Unknown service ' + name);
        }
        return (config.baseUrl || SHIPPED_ROOT) + path;
    }

    function authHeader(service, path, method, body) {
        return 'Civic ' + jwt({
            sub: config.deviceId, service: service, path: path, method: method,
            bodyHash: hex(sha256(utf8(body == null ? '' : body))), iat: now()
        }, deviceKey());
    }

    /** A signed request through the host's client; answers {ok, statusCode, body}. */
    function send(url, method, body) {
        var result = null;
        var path = url.replace(/^[a-z]+:\/\/[^\/]+/, '');
        var headers = {'Authorization': authHeader('MobileService', path, method, body == null ? null : JSON.stringify(body))};
        try {
            httpClient.request(url, method, headers, {}, body == null ? null : body,
                function () {
                },
                function (error) {
                    result = {ok: false, statusCode: error.statusCode, body: error.body, error: error.error};
                },
                function (response) {
                    result = {ok: true, statusCode: response.statusCode, body: response.body};
                });
        } catch (e) {
            if (result == null) {
                result = {ok: false, error: String(e)};
            }
        }
        return result;
    }

    function failure(what, result) {
        return new Error(what + ' failed: ' + (result.statusCode || '') + ' ' + (result.error || JSON.stringify(result.body)));
    }

    return {
        init: function (options) {
            config = {
                deviceId: String(options.deviceId), versionName: options.versionName, isDebug: options.isDebug,
                isProd: options.isProd, baseUrl: options.baseUrl ? String(options.baseUrl) : null, seed: String(options.seed)
            };
            deviceKey();
        },

        clear: function () {
            storage.removeItemWithKey(NS, 'deviceKey');
            storage.removeItemWithKey(NS, 'registered');
            storage.removeItemWithKey(NS, 'wallet');
        },

        getSdkVersion: function () {
            return VERSION;
        },

        getServiceBaseURL: function (name) {
            return serviceBase(name);
        },

        getAuthHeader: function (service, path, method, body) {
            return authHeader(service, path, method, body);
        },

        createCertificateToRequest: function (service, identifier, data) {
            return {
                type: 'JWT', targetService: service, identifier: identifier,
                value: jwt({
                    iss: config.deviceId, aud: service, identifier: identifier,
                    dataHash: hex(sha256(utf8(data == null ? '' : data))), iat: now()
                }, deviceKey())
            };
        },

        createUserWallet: function (passphrase, randomSeed) {
            var wallet = {
                walletId: hex(sha256(utf8(randomSeed))),
                address: '0x' + hex(hmac(utf8(randomSeed), utf8('address'))).substring(0, 40),
                createdAt: now()
            };
            storage.setItemWithKeyValue(NS, 'wallet', JSON.stringify({
                walletId: wallet.walletId, address: wallet.address,
                check: hex(hmac(utf8(passphrase), utf8(randomSeed)))
            }));
            return wallet;
        },

        registerDevice: function (userUniqueData, ugc) {
            var result = send(serviceBase('MobileService') + 'device', 'POST', {
                deviceId: config.deviceId, key: deviceKey(), userUniqueData: userUniqueData, ugc: ugc,
                platform: 'android', version: config.versionName
            });
            if (!result.ok) {
                throw failure('Device registration', result);
            }
            storage.setItemWithKeyValue(NS, 'registered', 'true');
            return result.body;
        },

        getUploadDetails: function (contentType) {
            var ext = {'image/jpeg': '.jpg', 'image/png': '.png', 'application/pdf': '.pdf'}[contentType] || '';
            var key = 'documents/' + config.deviceId + '/' + hex(sha256(utf8(config.deviceId + Date.now() + Math.random()))).substring(0, 24) + ext;
            return {
                bucket: 'sip-documents', key: key, contentType: contentType, encryption: 'AES256',
                url: (config.baseUrl || SHIPPED_ROOT) + 'sip-documents/' + key
            };
        },

        resolveScopeRequest: function (request) {
            var url = /^https?:/.test(request) ? request : serviceBase('MobileService') + 'scoperequest/' + encodeURIComponent(request);
            if (config.baseUrl && /^https?:/.test(request)) {
                // A request URL (the developer panel's) keeps its path and query under the backend root.
                url = config.baseUrl + request.replace(/^https?:\/\/[^\/]+\//, '');
            }
            var result = send(url, 'GET', null);
            if (!result.ok) {
                if (result.statusCode === 404) {
                    return null;
                }
                throw failure('Scope request', result);
            }
            return result.body;
        },

        validateScopeRequest: function (request) {
            var resolved = this.resolveScopeRequest(request);
            return !!(resolved && resolved.id && resolved.partner && resolved.partner.url);
        },

        replyScopeRequest: function (resolved) {
            if (!resolved.partner || !resolved.partner.url) {
                throw new Error('Scope request ' + resolved.id + ' has no reply URL');
            }
            var reply = {scopeRequestId: resolved.id, deviceId: config.deviceId, data: resolved.data || [], iat: now()};
            var token = jwt(reply, deviceKey());
            var result = send(String(resolved.partner.url), 'POST', {jwt: token, reply: reply});
            if (!result.ok) {
                throw failure('Scope request reply', result);
            }
            return {id: resolved.id, status: result.body.status, jwt: token};
        }
    };
})();
